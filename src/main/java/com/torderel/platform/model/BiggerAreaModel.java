package com.torderel.platform.model;

import java.util.ArrayList;

/**
 * 服务端返回的数据
 */
public class BiggerAreaModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    public char firstLetterAtFirstChinese;
    public String firstLetterForAllChinese;
    public String id;
    public String name;
    public ArrayList<BiggerAreaModel> regionList;
}

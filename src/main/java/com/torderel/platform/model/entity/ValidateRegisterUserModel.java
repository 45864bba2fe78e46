/*
 * Plain data holder of two public string fields and no methods.
 */
package com.torderel.platform.model.entity;

public class ValidateRegisterUserModel {
    public String uuIdRegister;//uuid
    public String mobileFather;//父手机号
}

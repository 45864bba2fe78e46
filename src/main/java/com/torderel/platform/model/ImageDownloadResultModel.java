/*
 * Mutable outcome of one image download: a Result code that starts as OK, the image name, and an
 * untyped error object, all public.
 */
package com.torderel.platform.model;

import java.io.Serializable;

public class ImageDownloadResultModel implements Serializable {

    private static final long serialVersionUID = -1853039534940304388L;

    public static enum Result{
        OK, FAILED, NETWORK_ERROR, IO_ERROR
    }

    public Result result = Result.OK;

    public String name;

    public Object error;

}

// Stand-in for youth banner's page animations; Default is the plain slide.
package com.youth.banner;

public enum Transformer {
    Default
}

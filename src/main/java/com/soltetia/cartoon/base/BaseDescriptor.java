package com.soltetia.cartoon.base;

/**
 * 业务逻辑的接口
 */

public interface BaseDescriptor {

}

/*
 * Empty shared base for the address-set singletons, adding nothing to IUrl.
 */
package com.velvitor.gongchengfuwu.http.url;

public abstract class AbstractUrl implements IUrl{
}

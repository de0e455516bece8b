/*
 * Empty class with no fields or methods; it carries only its type.
 */
package com.jalmebex.libcore.bean;

public class AppAuthorityBean {

}

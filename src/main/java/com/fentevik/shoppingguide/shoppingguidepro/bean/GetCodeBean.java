/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class GetCodeBean {
}

/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class UnreadNumberBean {
}

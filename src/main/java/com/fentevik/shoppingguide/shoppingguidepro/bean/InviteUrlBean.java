/*
 * Empty class with no fields or methods; instances hold nothing.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class InviteUrlBean {
}

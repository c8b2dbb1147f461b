/*
 * Empty marker interface giving view classes a common type.
 */
package com.fentevik.shoppingguide.shoppingguidepro.base;

public interface BaseView {
}

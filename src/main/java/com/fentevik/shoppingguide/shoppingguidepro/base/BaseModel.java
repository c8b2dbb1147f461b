/*
 * Empty marker interface giving model classes a common type.
 */
package com.fentevik.shoppingguide.shoppingguidepro.base;

public interface BaseModel {
}

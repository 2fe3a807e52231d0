/*
 * Declares an empty class, Order, with no fields or methods.
 */
package com.privavan.lm.model;

public class Order {
}

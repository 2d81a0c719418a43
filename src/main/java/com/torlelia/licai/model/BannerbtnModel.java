/*
 * Declares an empty class with no fields or methods.
 */
package com.torlelia.licai.model;

public class BannerbtnModel {
}

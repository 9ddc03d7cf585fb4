/*
 * Holds one image path for a product, set and read through plain accessors.
 */
package com.valsatix.model;

public class ProductAlterModel {

    String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}

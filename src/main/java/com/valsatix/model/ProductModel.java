/*
 * Plain holder for one product or cart line: string fields plus an int quantity, each read and
 * written through an unchecked getter and setter.
 */
package com.valsatix.model;

public class ProductModel {

    /**
     * sell_price is a string, so a caller doing arithmetic on it must parse it first; nothing here
     * checks its format.
     */
    String id, cart_id, name, image_path, desc, sku, sell_price;
    /**
     * qty is a primitive int, so a fresh instance reads 0, not null, until setQty is called.
     */
    int qty;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}

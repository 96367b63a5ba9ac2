/*
 * Describes a product to add to a cart by type, size and color, plus a list of prints. Each print
 * has a side, a data string and an optional position and size. The nested Print, PrintPosition and
 * PrintSize classes are plain holders. Neither constructor sets the print list, so it stays null
 * until setPrints is called.
 */
package com.talroza.app.entities;

import java.util.List;

public class CartItemData {
  private String product_type;
  private String size;
  private String color;
  private List<Print> prints;

    public CartItemData(){

    }

    /**
     * The only way to attach prints, since both constructors leave the list null.
     */
    public void setPrints(List<Print> prints){
       this.prints = prints;
    }

    public CartItemData(String product_type, String size, String color) {
        this.product_type = product_type;
        this.size = size;
        this.color = color;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public List<Print> getPrints() {
        return prints;
    }

    public static class Print{
        private String side;
        private String data;
        private PrintPosition position;
        private PrintSize size;

        /**
         * Leaves position and size null, so getPosition and getSize return null for prints built
         * this way.
         */
        public Print(String side, String data){
            this.side = side;
            this.data = data;
        }

        public Print(String side, String data, PrintPosition position, PrintSize size) {
            this.side = side;
            this.data = data;
            this.position = position;
            this.size = size;
        }

        public void setSide(String side) {
            this.side = side;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setPosition(PrintPosition position) {
            this.position = position;
        }

        public void setSize(PrintSize size) {
            this.size = size;
        }

        public String getSide() {
            return side;
        }

        public String getData() {
            return data;
        }

        public PrintPosition getPosition() {
            return position;
        }

        public PrintSize getSize() {
            return size;
        }

        /**
         * Both coordinates are 0 when built with the no-argument constructor.
         */
        public static class PrintPosition {
            private int x;
            private int y;

            public PrintPosition(){

            }
            public PrintPosition(int x, int y) {
                this.x = x;
                this.y = y;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }
        }

            /**
             * Width and height are 0 when built with the no-argument constructor.
             */
            public static class PrintSize {
                private int width;
                private int height;

                public PrintSize(){

                }
                public PrintSize(int width, int height) {
                    this.width = width;
                    this.height = height;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }
            }
        }

        /**
         * Belongs to CartItemData, not Print. It shows only the first print, with side and data
         * joined without a separator: side "front" and data "abc" give "frontabc". It throws
         * NullPointerException if prints was never set and IndexOutOfBoundsException if the list
         * is empty.
         */
        @Override
        public String toString() {
            return String.format("type=%s, size=%s, color=%s, print=%s", product_type, size, color,
                    prints.get(0).getSide() + prints.get(0).getData());
        }
}

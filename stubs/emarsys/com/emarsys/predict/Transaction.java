// Stand-in for Emarsys Predict's transaction: keeps the commands (cart, purchase, search, view, category) it is given, in order.
package com.emarsys.predict;

import java.util.ArrayList;
import java.util.List;

public class Transaction {

    private final List<String> commands = new ArrayList<>();

    public Transaction() {
    }

    public void cart(List<CartItem> items) {
        commands.add("cart " + new ArrayList<>(items));
    }

    public void purchase(String orderId, List<CartItem> items) {
        commands.add("purchase " + orderId + " " + new ArrayList<>(items));
    }

    public void searchTerm(String searchTerm) {
        commands.add("searchTerm " + searchTerm);
    }

    public void view(String itemId) {
        commands.add("view " + itemId);
    }

    public void category(String category) {
        commands.add("category " + category);
    }

    @Override
    public String toString() {
        return commands.toString();
    }
}

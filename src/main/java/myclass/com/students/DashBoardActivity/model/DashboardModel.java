/*
 * Mutable holder for one dashboard entry, a name and an int image id; nothing is checked, and an
 * unset image id reads 0.
 */
package myclass.com.students.DashBoardActivity.model;

public class DashboardModel {

    private String item_name;
    private int image_id;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getImage_id() {
        return image_id;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }
}

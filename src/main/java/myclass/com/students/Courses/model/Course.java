package myclass.com.students.Courses.model;

/**
 * Holds a course's id, name and image as strings, with getters and no setters.
 */
public class Course {

    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}

package myclass.com.students.Courses.model;

import java.util.ArrayList;

/**
 * Holds a list of this package's Course entries under the field courses.
 */
public class ModelClassCourse_Category {

    private ArrayList<Course> courses;

    public ArrayList<Course> getCourses() {
        return courses;
    }
}

package myclass.com.students.Courses.model;

import java.util.ArrayList;

/**
 * Holds a list under the field courses. Its nested Course is a separate type from this package's
 * Course and adds a duration. All values are strings with getters only.
 */
public class ModelClassForShowCourselist {

    private ArrayList<Course> courses;

    public ArrayList<Course> getCourses() {
        return courses;
    }

    public static class Course {

        private String id;
        private String name;
        private String duration;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDuration() {
            return duration;
        }

        public String getImage() {
            return image;
        }
    }
}

package myclass.com.students.CourseDetails.model;

/**
 * The field courses holds a single Course, not a list. Its name, duration, fees and image are all
 * strings, so fees keep whatever format they arrive in.
 */
public class ModelClassForCourseDetails {

    private Course courses;

    public Course getCourses() {
        return courses;
    }

    public static class Course {

        private String name;
        private String duration;
        private String fees;
        private String image;

        public String getName() {
            return name;
        }

        public String getDuration() {
            return duration;
        }

        public String getFees() {
            return fees;
        }

        public String getImage() {
            return image;
        }
    }
}

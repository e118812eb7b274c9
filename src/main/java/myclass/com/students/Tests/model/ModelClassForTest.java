/*
 * Gson target for the test list: only the tests array is read.
 */
package myclass.com.students.Tests.model;

import java.util.List;

public class ModelClassForTest {

    private List<Test> tests;

    public List<Test> getTests() {
        return tests;
    }
}

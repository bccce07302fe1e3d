package unnamed;

/**
 * API root, from the system property exam.api (default: the exam server on this machine).
 */
public class ApiUrls {
    public static final String BASE_URL = System.getProperty("exam.api", "http://localhost:8091/");
}

package app.abtest;

/** A VIP view told when its screen resumes. */
public interface ResumeListener {
    void onResume();
}

// Stand-in for firebase-jobdispatcher's Job, which no registry here serves.
package com.firebase.jobdispatcher;

/**
 * A job to schedule: the JobService that runs it, its tag and its constraints.
 */
public class Job {
    final Class<? extends JobService> service;
    final String tag;
    final boolean needsNetwork;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        needsNetwork = (builder.constraints & Constraint.ON_ANY_NETWORK) != 0;
    }

    /** Builds a Job; get one from FirebaseJobDispatcher.newJobBuilder(). */
    public static class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private int constraints;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            for (int c : constraints) this.constraints |= c;
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}

/* Stand-in for the LevelPlay (ironSource) mediation SDK, which cannot be had here: no ad service is rebuilt. */
package com.unity3d.mediation;

public class LevelPlayInitRequest {
    private final String appKey;
    private final String userId;

    LevelPlayInitRequest(String appKey, String userId) {
        this.appKey = appKey;
        this.userId = userId;
    }

    public static class Builder {
        private final String appKey;
        private String userId;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public LevelPlayInitRequest build() {
            return new LevelPlayInitRequest(appKey, userId);
        }
    }
}

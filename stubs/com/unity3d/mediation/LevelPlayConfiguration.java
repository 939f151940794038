/* Stand-in for the LevelPlay (ironSource) mediation SDK, which cannot be had here: no ad service is rebuilt. */
package com.unity3d.mediation;

public class LevelPlayConfiguration {
}

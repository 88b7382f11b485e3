/*
 * Two-value run state: running or idle.
 */
package com.obnovik.speed.activity;

public enum RunState
{
  RUNNING,  IDLE
}

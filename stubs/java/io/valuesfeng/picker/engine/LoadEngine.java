/*
 * Stand-in for the valuesfeng image picker (see io.valuesfeng.picker.Picker): the loader of the
 * picker's thumbnails.
 */
package io.valuesfeng.picker.engine;

public interface LoadEngine {
}

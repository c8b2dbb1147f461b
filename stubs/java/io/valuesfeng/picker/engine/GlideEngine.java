/*
 * Stand-in for the valuesfeng image picker (see io.valuesfeng.picker.Picker): thumbnails by Glide.
 */
package io.valuesfeng.picker.engine;

public class GlideEngine implements LoadEngine {
}

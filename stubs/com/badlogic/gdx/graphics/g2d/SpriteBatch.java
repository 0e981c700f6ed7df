// Stand-in for libgdx 0.9 com.badlogic.gdx.graphics.g2d.SpriteBatch: draws nothing, but records what each frame drew
// (actor, region, bounds in screen pixels with y from the top, text) so that the host can show the screen as text.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SpriteBatch {
	private static ArrayList<String> drawing = new ArrayList<String>();
	private static List<String> lastFrame = new ArrayList<String>();

	/** Called by the host before each frame. */
	public static void beginFrame() {
		drawing = new ArrayList<String>();
	}

	/** Called by the host after each frame. */
	public static void endFrame() {
		lastFrame = drawing;
	}

	/** One line per region or text drawn in the last whole frame, in drawing order. */
	public static List<String> lastFrame() {
		return new ArrayList<String>(lastFrame);
	}

	private final Color color = new Color(1, 1, 1, 1);
	/** The affine transform from drawing to screen coordinates (a, b, c, d, tx, ty), and the ones pushed before it. */
	private float[] transform = { 1, 0, 0, 1, 0, 0 };
	private final ArrayList<float[]> transforms = new ArrayList<float[]>();
	private Object actor;

	public void begin() {
	}

	public void end() {
	}

	public void dispose() {
	}

	public void enableBlending() {
	}

	public void setColor(float r, float g, float b, float a) {
		color.r = r;
		color.g = g;
		color.b = b;
		color.a = a;
	}

	/** Names the actor that the next draws belong to (set by the groups as they draw their children). */
	public void setActor(Object actor) {
		this.actor = actor;
	}

	/** Enters a child coordinate system: moved by x, y, then scaled and rotated (degrees) around the origin. */
	public void pushTransform(float x, float y, float originX, float originY, float scaleX, float scaleY, float rotation) {
		transforms.add(transform);
		transform = multiply(transform, local(x, y, originX, originY, scaleX, scaleY, rotation));
	}

	public void popTransform() {
		transform = transforms.remove(transforms.size() - 1);
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
		record(region, transform, x, y, width, height);
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		record(region, multiply(transform, local(x, y, originX, originY, scaleX, scaleY, rotation)), 0, 0, width, height);
	}

	void text(BitmapFont font, Color fontColor, CharSequence str, float x, float y) {
		float[] p = apply(transform, x, y);
		String c = fontColor.r == 1 && fontColor.g == 1 && fontColor.b == 1 ? "" : " " + hex(fontColor);
		drawing.add(String.format(Locale.ROOT, "Text \"%s\" %d,%d %s%s", str, Math.round(p[0]),
				Math.round(Gdx.graphics.getHeight() - p[1]), font, c));
	}

	private void record(TextureRegion region, float[] m, float x, float y, float width, float height) {
		if (region.texture != null && region.texture.isDisposed())
			return;
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int i = 0; i < 4; i++) {
			float[] p = apply(m, x + (i % 2) * width, y + (i / 2) * height);
			minX = Math.min(minX, p[0]);
			maxX = Math.max(maxX, p[0]);
			minY = Math.min(minY, p[1]);
			maxY = Math.max(maxY, p[1]);
		}
		String who = actor == null ? "-" : actor.getClass().getName().replaceAll(".*[.$]", "") + " " + nameOf(actor);
		String alpha = color.a < 0.995f ? String.format(Locale.ROOT, " alpha %.2f", color.a) : "";
		drawing.add(String.format(Locale.ROOT, "%s %d,%d %dx%d %s@%d,%d%s", who, Math.round(minX),
				Math.round(Gdx.graphics.getHeight() - maxY), Math.round(maxX - minX), Math.round(maxY - minY),
				region.texture, region.x, region.y, alpha));
	}

	private static String nameOf(Object actor) {
		try {
			return String.valueOf(actor.getClass().getField("name").get(actor));
		} catch (Exception e) {
			return "-";
		}
	}

	private static String hex(Color c) {
		return String.format(Locale.ROOT, "%02x%02x%02x", Math.round(c.r * 255), Math.round(c.g * 255), Math.round(c.b * 255));
	}

	private static float[] local(float x, float y, float originX, float originY, float scaleX, float scaleY, float rotation) {
		double r = Math.toRadians(rotation);
		float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		float a = cos * scaleX, b = sin * scaleX, c = -sin * scaleY, d = cos * scaleY;
		// p' = (x + originX, y + originY) + R S (p - origin)
		return new float[] { a, b, c, d, x + originX - (a * originX + c * originY), y + originY - (b * originX + d * originY) };
	}

	private static float[] multiply(float[] m, float[] n) {
		return new float[] { m[0] * n[0] + m[2] * n[1], m[1] * n[0] + m[3] * n[1], m[0] * n[2] + m[2] * n[3],
				m[1] * n[2] + m[3] * n[3], m[0] * n[4] + m[2] * n[5] + m[4], m[1] * n[4] + m[3] * n[5] + m[5] };
	}

	private static float[] apply(float[] m, float x, float y) {
		return new float[] { m[0] * x + m[2] * y + m[4], m[1] * x + m[3] * y + m[5] };
	}
}

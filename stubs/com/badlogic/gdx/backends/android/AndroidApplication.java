// Stand-in for libgdx 0.9 com.badlogic.gdx.backends.android.AndroidApplication: the Android host of a listener. It
// sets the Gdx services, runs the listener's frames on the main looper, sends the touches on its view and the BACK
// key to the input processor and the activity's pause, resume and destroy to the listener. It renders nothing: each
// frame's draws are recorded by SpriteBatch. Files are the app's assets; music and sounds open their file and play silently.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.IOException;
import java.util.ArrayList;

public class AndroidApplication extends Activity implements Application {
	private static final int FRAME_MS = 16;

	private ApplicationListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	private InputProcessor processor;
	private int touchX, touchY;
	private boolean running, paused;
	private long lastFrame, clockStart, realStart;
	private float delta;

	private final Graphics graphics = new Graphics() {
		public int getWidth() {
			return getResources().getDisplayMetrics().widthPixels;
		}

		public int getHeight() {
			return getResources().getDisplayMetrics().heightPixels;
		}

		public float getDeltaTime() {
			return delta;
		}
	};

	private final Input input = new Input() {
		public void setInputProcessor(InputProcessor inputProcessor) {
			processor = inputProcessor;
		}

		public int getX() {
			return touchX;
		}

		public int getY() {
			return touchY;
		}
	};

	private final Files files = new Files() {
		public FileHandle getFileHandle(String path, FileType type) {
			return new FileHandle(getAssets(), path);
		}

		public FileHandle internal(String path) {
			return new FileHandle(getAssets(), path);
		}
	};

	private final Audio audio = new Audio() {
		public Music newMusic(FileHandle file) {
			open(file);
			return new Music() {
				public void play() {
				}

				public void pause() {
				}

				public void stop() {
				}

				public void setLooping(boolean looping) {
				}

				public void setVolume(float volume) {
				}

				public void dispose() {
				}
			};
		}

		public Sound newSound(FileHandle file) {
			open(file);
			return new Sound() {
				public void play() {
				}

				public void dispose() {
				}
			};
		}

		private void open(FileHandle file) {
			try {
				file.read().close();
			} catch (IOException e) {
			}
		}
	};

	private final GL10 gl = new GL10() {
		public void glClear(int mask) {
		}

		public void glClearColor(float red, float green, float blue, float alpha) {
		}
	};

	private final Runnable frame = new Runnable() {
		public void run() {
			if (!running)
				return;
			handler.postDelayed(this, FRAME_MS);
			keepToWallClock();
			long now = SystemClock.uptimeMillis();
			delta = (now - lastFrame) / 1000f;
			lastFrame = now;
			Runnable[] queued;
			synchronized (runnables) {
				queued = runnables.toArray(new Runnable[0]);
				runnables.clear();
			}
			for (Runnable r : queued)
				r.run();
			SpriteBatch.beginFrame();
			listener.render();
			SpriteBatch.endFrame();
		}
	};

	public void initialize(ApplicationListener listener, boolean useGL20) {
		this.listener = listener;
		View view = new View(this) {
			public boolean onTouchEvent(MotionEvent event) {
				return touch(event);
			}
		};
		setContentView(view);
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.files = files;
		Gdx.gl = gl;
		listener.create();
		listener.resize(graphics.getWidth(), graphics.getHeight());
		startFrames();
	}

	private void startFrames() {
		running = true;
		lastFrame = clockStart = SystemClock.uptimeMillis();
		realStart = System.nanoTime() / 1000000;
		handler.post(frame);
	}

	/**
	 * The games keep time with threads that sleep in real time, so frames keep to the wall clock: when the looper's
	 * clock is ahead (a test advancing it), the frame waits for real time to catch up.
	 */
	private void keepToWallClock() {
		long ahead = (SystemClock.uptimeMillis() - clockStart) - (System.nanoTime() / 1000000 - realStart);
		if (ahead > 0) {
			try {
				Thread.sleep(ahead);
			} catch (InterruptedException e) {
			}
		} else {
			realStart -= ahead;
		}
	}

	/** Each finger goes to the game under its pointer id (a second finger, as for a pinch, is pointer 1). */
	private boolean touch(MotionEvent event) {
		int i = event.getActionIndex(), id = event.getPointerId(i);
		touchX = (int) event.getX(i);
		touchY = (int) event.getY(i);
		// As frames, touches reach the game only while it runs (not once it is paused or gone).
		if (processor != null && running) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				processor.touchDown(touchX, touchY, id, 0);
				break;
			case MotionEvent.ACTION_MOVE:
				for (int p = 0; p < event.getPointerCount(); p++)
					processor.touchDragged((int) event.getX(p), (int) event.getY(p), event.getPointerId(p));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				processor.touchUp(touchX, touchY, id, 0);
				break;
			}
		}
		return true;
	}

	/** BACK goes to the input processor; unhandled, it leaves the activity. */
	public void onBackPressed() {
		if (processor == null || !processor.keyDown(Input.Keys.BACK))
			super.onBackPressed();
	}

	protected void onPause() {
		super.onPause();
		if (listener != null && running) {
			running = false;
			handler.removeCallbacks(frame);
			paused = true;
			listener.pause();
		}
	}

	protected void onResume() {
		super.onResume();
		if (listener != null && paused) {
			paused = false;
			listener.resume();
			startFrames();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		if (listener != null) {
			running = false;
			handler.removeCallbacks(frame);
			listener.dispose();
		}
	}

	public Audio getAudio() {
		return audio;
	}

	public Files getFiles() {
		return files;
	}

	public Input getInput() {
		return input;
	}

	public Graphics getGraphics() {
		return graphics;
	}

	public void postRunnable(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}
}

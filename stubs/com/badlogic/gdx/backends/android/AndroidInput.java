package com.badlogic.gdx.backends.android;

import android.view.MotionEvent;
import android.view.View;

import garteto.ac.InputListener;
import garteto.ac.InputRegistry;

/**
 * Input service of the Android backend replacement: hands the touches of the game view, in screen
 * pixels with y down, and the activity's keys to the registered listener.
 */
class AndroidInput implements InputRegistry, View.OnTouchListener {
	InputListener listener;

	@Override
	public void register(InputListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (listener == null) {
			return true;
		}
		// Events go straight to the listener on the view's thread, whereas libGDX's Android input
		// queues them and hands them over during the next frame.
		int action = event.getActionMasked();
		int index = event.getActionIndex();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			listener.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			listener.touchUp((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				listener.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
			}
			break;
		}
		return true;
	}

	boolean keyDown(int keyCode, int character) {
		if (listener == null) {
			return false;
		}
		boolean handled = listener.keyDown(keyCode);
		if (character != 0) {
			handled |= listener.keyTyped((char) character);
		}
		return handled;
	}

	boolean keyUp(int keyCode) {
		return listener != null && listener.keyUp(keyCode);
	}
}

package com.veltedor.wheel;

/**
 * The items a wheel shows, one per array element, by their toString().
 */
public class ArrayWheelAdapter<T> {

	/**
	 * The array is not copied, so later changes show on the next wheel redraw.
	 */
	final T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}
}

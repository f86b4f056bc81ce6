package zenlavan;

import java.util.Arrays;

/**
 * Growing array of bytes. After trimToSize the back array holds exactly the bytes added.
 */
public class ByteArrayList {

	private byte[] data_;
	private int size_ = 0;

	public ByteArrayList(int initialCapacity) {
		data_ = new byte[initialCapacity];
	}

	public void add(byte b) {
		if (size_ == data_.length) {
			data_ = Arrays.copyOf(data_, 2 * size_ + 1);
		}
		data_[size_++] = b;
	}

	public void trimToSize() {
		if (size_ < data_.length) {
			data_ = Arrays.copyOf(data_, size_);
		}
	}

	public byte[] getBackArray() {
		return data_;
	}
}

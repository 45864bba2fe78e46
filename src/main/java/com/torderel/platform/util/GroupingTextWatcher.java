/*
 * Reformats an EditText's text while the user types: it strips every space and puts spaces back at
 * fixed positions set by groupMode. beforeTextChanged records the old length and its space count,
 * onTextChanged copies the new text into buffer and decides whether to reformat, and
 * afterTextChanged rebuilds the text, writes it back and moves the cursor.
 */
package com.torderel.platform.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 输入时按位数分组插入空格
 */
public class GroupingTextWatcher implements TextWatcher {
	final EditText editText;
	int groupMode;
	int previousLength = 0;
	int currentLength = 0;
	/**
	 * Set in onTextChanged and read in afterTextChanged. The setText inside afterTextChanged runs
	 * this watcher again; that nested onTextChanged finds the flag true and clears it, so the
	 * nested pass does not reformat.
	 */
	boolean reformatPending = false;
	int cursorPos = 0;
	char[] chars;
	StringBuffer buffer = new StringBuffer();
	int spaceCount = 0;

	public GroupingTextWatcher(final EditText editText, int groupMode) {
		this.editText = editText;
		this.groupMode = groupMode;

	}

	/**
	 * 参数s是改变之后的整个字符串,参数start是改变的部分的起始位置，参数before表示被改变的部分在改变之前长度，参数count是改变的部分现在的长度。
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		buffer.append(s.toString());
		// The text is reformatted only when its length changed and is now over three characters,
		// so a same-length replacement or a short entry is left as typed.
		if ((currentLength != previousLength) && (currentLength > 3) && !reformatPending) {
			reformatPending = true;

		} else {
			reformatPending = false;

		}

	}

	/**
	 * 参数s是改变之前整个字符串，参数start是改变部分的起始位置，参数count是改变部分被删除的长度，参数after是被改变部分的新的长度。
	 */
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		previousLength = s.length();
		if (buffer.length() > 0) {
			buffer.delete(0, buffer.length());
		}
		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ')
				++spaceCount;
		}

	}

	/**
	 * 去掉输入字符串中的空格，再按分组模式重新插入空格
	 */
	public void afterTextChanged(Editable s) {
		if (reformatPending) {
			cursorPos = editText.getSelectionEnd();
			for (int index = 0; index < buffer.length();) {
				if (buffer.charAt(index) == ' ') {
					buffer.deleteCharAt(index);
				} else {
					++index;
				}
			}
			int count = 0;
			for (int index = 0; index < buffer.length(); ++index) {

				// Each insert shifts the later characters, so the positions include spaces already
				// added. Mode 0 gives 1234 5678 9012, mode 1 gives 138 1234 5678, mode 16 gives
				// 123456 7890 1234 5678, and any other mode leaves no spaces.
				if (groupMode == 0) {
					// 每4位一组
					if (index == 4 || index == 9 || index == 14 || index == 19 || index == 24 || index == 29
							|| index == 34) {
						buffer.insert(index, ' ');
						++count;
					}
				} else if (groupMode == 1) {
					// 按3-4-4分组
					if (index == 3 || index == 8 || index == 13) {
						buffer.insert(index, ' ');
						++count;
					}
				} else if (groupMode == 16) {
					// 按6-4-4-4分组
					if (index == 6 || index == 11 || index == 16) {
						buffer.insert(index, ' ');
						++count;
					}
				}

			}
			// Typing a fifth digit into 1234 gives spaceCount 0 and count 1, so the cursor moves
			// from 5 to 6, past the new space.
			if (count > spaceCount) {
				cursorPos += count - spaceCount;
			}
			chars = new char[buffer.length()];
			buffer.getChars(0, buffer.length(), chars, 0);
			String newString = buffer.toString();
			if (cursorPos > newString.length()) {
				cursorPos = newString.length();
			} else if (cursorPos < 0) {
				cursorPos = 0;
			}
			editText.setText(newString);
			// 将光标移到重新计算后的位置
			Selection.setSelection(VdsAgent.trackEditTextSilent(editText), cursorPos);
			reformatPending = false;

		}
	}
}

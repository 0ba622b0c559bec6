/*
 * A Stack whose isEmpty, peek, pop and push each call CommonUtils.checkMainThread before
 * delegating to the inherited Stack behaviour; other Stack methods, such as size, are inherited
 * without that check.
 */
package com.evnevo.shunhing.ui.navigationmanager;

import com.evnevo.shunhing.util.CommonUtils;

import java.util.Stack;

public final class MainThreadStack<T> extends Stack<T> {

  @Override public boolean isEmpty() {
    CommonUtils.checkMainThread();
    return super.isEmpty();
  }

  @Override public T peek() {
    CommonUtils.checkMainThread();
    return super.peek();
  }

  @Override public T pop() {
    CommonUtils.checkMainThread();
    return super.pop();
  }

  @Override public T push(T o) {
    CommonUtils.checkMainThread();
    return super.push(o);
  }

}

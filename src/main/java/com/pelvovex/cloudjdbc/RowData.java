/*
 * Holds the rows of a query result in a Vector, one element per row, plus a cursor index. The
 * index starts at -1 (before the first row) and equals size() once past the last row.
 * ResultSet-style navigation only moves the index. Reads cast the element at the index to
 * Object[], which a byte[][] row satisfies, and return null when the index is out of range.
 */
package com.pelvovex.cloudjdbc;

import java.util.Vector;

/**
 * 存储 查询结果集的所有 数据
 */

public class RowData {
    // 行记录的索引
    private int index = -1;
    // 结果集
    private ResultSet owner;
    // 存储记录  一行存放于一个 byte[][], 即一个元素 存放一行。
    private Vector rows;
    /**
     * Kept apart from rows.size() and read or written only through the synchronized accessors.
     */
    private int rowSize;

    public RowData(Vector rows) {
        this.rows = rows;
    }

    public void addRow(byte[][] row) {
        rows.add(row);
    }

    public void afterLast() {
        index = rows.size();
    }

    public void beforeFirst() {
        index = -1;
    }

    public void beforeLast() {
        // Leaves the cursor one before the last row, so the next getNextRow returns the last row:
        // with 5 rows the index becomes 3 and getNextRow yields row 4.
        index = rows.size() - 2;
    }

    public Object[] getAt(int atIndex) {
        if (atIndex >= 0 && atIndex < rows.size())
            return (Object[]) rows.get(atIndex);
        else
            return null;
    }

    public ResultSet getOwner() {
        return owner;
    }

    public boolean hasNext() {
        boolean hasMore = index + 1 < rows.size();
        return hasMore;
    }

    public boolean isAfterLast() {
        return index >= rows.size();
    }

    //判断当前结果集的指针是否在第一条记录前
    public boolean isBeforeFirst() {
        // An empty result is never reported as before the first row.
        return index == -1 && rows.size() != 0;
    }

    public boolean isEmpty() {
        return rows.isEmpty();
    }

    public boolean isFirst() {
        return index == 0;
    }

    public boolean isLast() {
        return index == rows.size() - 1;
    }

    public void moveRowRelative(int rowsToMove) {
        // No bounds check; an index moved out of range makes currentRow return null.
        index += rowsToMove;
    }

    public Object[] getNextRow() {
        if (hasNext()) {
            index++;
            return (Object[]) rows.get(index);
        } else {
            return null;
        }
    }

    public Object[] currentRow() {
        if (index >= 0 && index < rows.size()) {
            return (Object[]) rows.get(index);
        } else {
            return null;
        }
    }

    public void removeRow(int atIndex) {
        rows.remove(atIndex);
    }

    public void removeCurrRow() {
        // The index is left unchanged, so afterwards it points at the row that followed the
        // removed one.
        rows.remove(index);
    }

    public void setIndex(int newIndex) {
        index = newIndex;
    }

    public void setOwner(ResultSet rs) {
        owner = rs;
    }

    public int size() {
        return rows.size();
    }

    //返回存储记录的 Vector 的容量
    public int capacity() {
        return rows.capacity();
    }

    public int getIndex() {
        return index;
    }

    boolean isNull() {
        boolean f = false;
        if (rows.isEmpty()) {
            f = true;
        }
        return f;
    }

    Vector getRows() {
        return rows;
    }

    void addVector(Vector v) {
        if (v != null) {
            rows.addAll(v);
        }
    }

    void setRowsNull() {
        rows = null;
    }

    void clear() {
        rows.clear();
        // Reset so the cursor sits before the first row of the emptied list.
        index = -1;
    }

    synchronized int getRowSize() {
        return rowSize;
    }

    synchronized void setRowSize(int rowSize) {
        this.rowSize = rowSize;
    }

}

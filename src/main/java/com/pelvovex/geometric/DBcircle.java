package com.pelvovex.geometric;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.util.DBobject;
import com.pelvovex.util.DBtokenizer;

import java.io.Serializable;
import java.sql.SQLException;

import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * This represents the xugu <b>circle</b> datatype. The serialized
 * representation of this type is:
 * 
 * <p><code>'&lt;(x,y),radius&gt;'</code></p>  
 * 
 * where:
 * 
 * <ul>
 *   <li><i>x</i> and <i>y</i> are the center of the circle</li>
 *   <li><i>radius</i> is the radius of the circle</li>
 * </ul>
 */
public class DBcircle extends DBobject implements Serializable, Cloneable
{
    
    /**
     * The center of {@link DBcircle}
     */
    public @Nullable DBpoint center; 
    
    /**
     * The radius of {@link DBcircle}
     */
    public double radius;
    
    /**
     * @param x coordinate for center of {@code DBcircle}
     * @param y coordinate for center of {@code DBcircle}
     * @param r radius of {@code DBcircle}
     */
    public DBcircle(double x, double y, double r)
    {
        // The center is a new DBpoint, so the circle shares no point with the caller.
        this(new DBpoint(x, y), r);
    }

    /**
     * @param c {@code DBpoint} representing the center of {@code DBcircle}
     * @param r radius of {@link DBcircle}
     */
    public DBcircle(DBpoint c, double r)
    {
        // this() sets type to "circle" before the fields are assigned.
        this();
        this.center = c;
        this.radius = r;
    }

    /**
     * @param s definition of {@link DBcircle} in its serialized syntax
     * @exception SQLException on conversion failure
     */
    public DBcircle(String s) throws SQLException
    {
        this();
        setValue(s);
    }

    /**
     * Every constructor routes through here, so type is always "circle".
     */
    public DBcircle()
    {
        this.type = "circle";
    }

    /**
     * @param s {@code DBcircle} specified by this string in its serialized syntax
     * 
     * @exception SQLException on conversion failure
     */
    public void setValue(@Nullable String s) throws SQLException
    {
        // A null string clears only center; radius keeps its old value, and getValue then returns
        // null.
        if (s == null) { 
            center = null; 
        } else {
            // remove enclosing <> if present
            DBtokenizer t = new DBtokenizer(DBtokenizer.removeAngle(s), ',');            
            // The text must yield exactly two tokens, the center and the radius. Any other count
            // is rejected as E50044.
            if (t.getSize() != 2) {
                throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50044]Callable: Required type conversion not allowed", ReplaceEnum.excStr.getReplaceStr()+50044, 50044);
            }
            
            // center is assigned before radius is parsed, so a bad radius leaves the new center in
            // place. Both failures report E50044.
            try {
                //中心点
                center = new DBpoint(t.getToken(0));
                //半径
                radius = Double.parseDouble(t.getToken(1));
            } catch(NumberFormatException e) {
                throw com.pelvovex.cloudjdbc.Error.createSQLException("[E50044]Callable: Required type conversion not allowed", ReplaceEnum.excStr.getReplaceStr()+50044, 50044);
            }
        }
    }
    
    /**
     * Two circles with null centers are equal whatever their radii. Radius uses ==, so a NaN
     * radius never matches.
     */
    public boolean equals(@Nullable Object obj)
    {
        if (obj instanceof DBcircle) {
            DBcircle p = (DBcircle)obj;
            DBpoint c1 = this.center;
            DBpoint c2 = p.center;
            if (c1 == null)
                return (c2 == null);
            if (c2 == null)
                return false;
            return p.radius == this.radius && equals(c2, c1);
        }
        return false;
    }

    /**
     * A null center hashes to 0, which matches equals ignoring the radius in that case. Example:
     * radius 1.0 has bits 0x3FF0000000000000, folding to 0x3FF00000 before the center hash is
     * added.
     */
    public int hashCode()
    {
        if (center == null)
            return 0;
        long bits = Double.doubleToLongBits(radius);
        int v = (int) (bits ^ (bits >>> 32));
        v = v * 31 + center.hashCode();
        return v;
    }
    
    /**
     * Deep-copies the center so the clone and the original never share a DBpoint.
     */
    public Object clone() throws CloneNotSupportedException
    {
        DBcircle newDBcircle = (DBcircle)super.clone();
        if (newDBcircle.center != null)
            newDBcircle.center = (DBpoint) newDBcircle.center.clone();
        return newDBcircle;
    }

    /**
     * Form is <center,radius>. The point text comes from DBpoint's toString.
     */
    public @Nullable String getValue()
    {
        return (center == null) ? null : "<" + center + "," + radius + ">";
    }
}

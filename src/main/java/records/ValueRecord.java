package records;

/**
 * The base of the program's value records (ShapeActionInfo): a class that stood as a Java record
 * extends it once records are lowered to plain classes. Each record keeps its own equals, hashCode
 * and toString over its values(); the base adds nothing.
 */
public abstract class ValueRecord {
}

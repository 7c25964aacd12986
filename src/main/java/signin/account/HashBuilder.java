/*
 * Accumulates a polynomial hash with base PRIME across chained append calls, starting from 1.
 */
package signin.account;

public class HashBuilder {

    public static int PRIME = 31;

    public int hash = 1;

    public HashBuilder appendObject(Object value) {
        // Null adds 0; starting from 1, appendObject(null) gives 31, then appendBoolean(true)
        // gives 31*31+1 = 962.
        this.hash = (PRIME * this.hash) + (value == null ? 0 : value.hashCode());
        return this;
    }

    public int getHash() {
        return this.hash;
    }

    public final HashBuilder appendBoolean(boolean value) {
        this.hash = (PRIME * this.hash) + (value ? 1 : 0);
        return this;
    }
}

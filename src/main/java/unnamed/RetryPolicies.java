/*
 * Two shared RetryPolicy instances differing only in their second argument, 3 versus 2.
 */
package unnamed;

public abstract class RetryPolicies {
    public static final RetryPolicy retryPolicyFirst = new RetryPolicy(1000, 3);
    public static final RetryPolicy retryPolicySecond = new RetryPolicy(1000, 2);
}

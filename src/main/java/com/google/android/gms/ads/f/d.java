/*
 * Interface declaring eight methods with no return value, two of them overloads of a.
 */
package com.google.android.gms.ads.f;

public interface d
{
    void S();
    void Y();
    void Z();
    void a(int code);
    void a(b_2 result);
    void ca();
    void i();
    void j();
}

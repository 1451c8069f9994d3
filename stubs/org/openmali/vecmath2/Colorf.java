/* Stand-in for the math library's Colorf (openmali): an RGBA colour. */
package org.openmali.vecmath2;

public class Colorf
{
    public static final Colorf BLACK = new Colorf( 0f, 0f, 0f );
    public static final Colorf BLUE = new Colorf( 0f, 0f, 1f );
    public static final Colorf BROWN = new Colorf( 0.6f, 0.4f, 0.2f );
    public static final Colorf CYAN = new Colorf( 0f, 1f, 1f );
    public static final Colorf DARK_BROWN = new Colorf( 0.4f, 0.26f, 0.13f );
    public static final Colorf DARK_GRAY = new Colorf( 0.25f, 0.25f, 0.25f );
    public static final Colorf GRAY = new Colorf( 0.5f, 0.5f, 0.5f );
    public static final Colorf GRAY50 = new Colorf( 0.5f, 0.5f, 0.5f );
    public static final Colorf GRAY60 = new Colorf( 0.6f, 0.6f, 0.6f );
    public static final Colorf GREEN = new Colorf( 0f, 1f, 0f );
    public static final Colorf LIGHT_BROWN = new Colorf( 0.8f, 0.6f, 0.4f );
    public static final Colorf LIGHT_GRAY = new Colorf( 0.75f, 0.75f, 0.75f );
    public static final Colorf MAGENTA = new Colorf( 1f, 0f, 1f );
    public static final Colorf ORANGE = new Colorf( 1f, 0.5f, 0f );
    public static final Colorf PINK = new Colorf( 1f, 0.68f, 0.68f );
    public static final Colorf RED = new Colorf( 1f, 0f, 0f );
    public static final Colorf WHITE = new Colorf( 1f, 1f, 1f );
    public static final Colorf YELLOW = new Colorf( 1f, 1f, 0f );

    private final float r, g, b, a;

    public Colorf( float r, float g, float b )
    {
        this( r, g, b, 1f );
    }

    private Colorf( float r, float g, float b, float a )
    {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public Colorf( Colorf color, float alpha )
    {
        this( color.r, color.g, color.b, alpha );
    }

    /**
     * @param hex "#RRGGBB"
     */
    public static Colorf parseColor( String hex )
    {
        int rgb = Integer.parseInt( hex.substring( 1 ), 16 );

        return ( new Colorf( ( ( rgb >> 16 ) & 255 ) / 255f, ( ( rgb >> 8 ) & 255 ) / 255f, ( rgb & 255 ) / 255f ) );
    }
}

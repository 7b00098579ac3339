package com.a.a.d;

import com.a.a.b.a.h;
import com.a.a.b.u;

final class b extends u
{
	
    @Override
	public void a(a_2 reader)
    {
        // A reader of type h takes its own path; any other reader has its peeked token rewritten
        // below.
        if (reader instanceof h)
        {
            ((h) reader).o();
        }
        else
        {
            // A peeked value of 0 means no token has been read yet, so one is fetched first.
            int peeked = reader.i;
            if (peeked == 0)
            {
                peeked = a_2.access$1400(reader);
            }
            // Turn the pending name token into the matching value token
            if (peeked == 13)
            {
                reader.i = 9;
            }
            else
            {
                // Each of 12, 13 and 14 maps to its own value token; any other peeked value is not
                // a name and throws.
                if (peeked != 12)
                {
                    if (peeked == 14)
                    {
                        reader.i = 10;
                    }
                    else
                    {
                        throw new IllegalStateException("Expected a name but was " + reader.f() + "  at line " + reader.v()
                                + " column " + reader.w() + " path " + reader.q());
                    }
                }
                else
                {
                    reader.i = 8;
                }

            }
        }
    }
    
    b()
    {
        
    }
}

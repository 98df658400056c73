package com.dr.iptv.msg.req.res;

/**
 * Asks for an artist's details.
 */
public class ArtistInfoRequest {

    private String artistCode;

    public void setArtistCode(String artistCode) {
        this.artistCode = artistCode;
    }
}

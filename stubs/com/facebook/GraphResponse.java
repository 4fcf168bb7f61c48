// Stand-in for Facebook's GraphResponse: handed to the callback beside the answer.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}

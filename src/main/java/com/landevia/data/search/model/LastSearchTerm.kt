/*
 * Pairs a search term with a timestamp that stays mutable after construction.
 */
package com.landevia.data.search.model

data class LastSearchTerm(var timestamp:Long,val term:String){

}

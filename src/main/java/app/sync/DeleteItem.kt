package app.sync

import app.data.interest.UserInterestRepository

class DeleteItem(
private val repository: UserInterestRepository){
    /**
     * A block body means a Unit return, so this compiles only while removeInterest returns Unit.
     */
    fun delete(id:String){
        return repository.removeInterest(id)
    }
}

package app.sync

import app.data.interest.UserInterestRepository

class AddUserInterestOptionUseCase(
private val repository: UserInterestRepository){
    /**
     * A block body means a Unit return, so this compiles only while addSelection returns Unit.
     */
    fun add(id:String){
        return repository.addSelection(id)
    }
}

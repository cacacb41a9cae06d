package app.request

/**
 * 可解锁接口
 * */
interface Unlockable {

  /**
   * 解锁
   * */
  fun unlock()

}

package app.request

/**
 * 可解锁任务
 * */
internal interface UnlockableTask : Unlockable {

  /**
   * 执行
   * */
  fun run()

}

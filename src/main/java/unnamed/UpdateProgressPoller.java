/*
 * Every 200 ms until dialog.finished becomes true, reads the update progress and forwards every
 * code except -1 and 100 to the dialog's handler as the message what.
 */
package unnamed;

class UpdateProgressPoller implements Runnable{
	final UpdateDialog dialog;
	
	UpdateProgressPoller(UpdateDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void run() {
		while (!dialog.finished) {
			try {
				Thread.sleep(200L);
				int code = AvlScanner.getUpdateProgress();
				if(code != -1 && code != 100){
					dialog.handler.sendEmptyMessage(code);
				}
					
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
	}
}
